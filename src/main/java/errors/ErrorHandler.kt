package errors

import com.dallemex.domain.models.exceptions.ApiErrorException
import com.dallemex.domain.models.exceptions.ApiException
import com.dallemex.domain.models.exceptions.ApiExceptionType
import java.io.IOException
import kotlinx.coroutines.CancellationException
import retrofit2.HttpException

/**
 * Turns whatever a call threw into an ApiException that tells its kind: no connection, an HTTP
 * status, an error code from the API, or anything else.
 */
object ErrorHandler {

    fun wrap(error: Throwable): Throwable {
        return when (error) {
            is ApiException, is CancellationException -> error
            is ApiErrorException -> ApiException(error.code, ApiExceptionType.API, error)
            is HttpException -> ApiException(error.code(), ApiExceptionType.HTTP, error)
            is IOException -> ApiException(ApiException.DEFAULT_CODE, ApiExceptionType.NETWORK, error)
            else -> ApiException(ApiException.DEFAULT_CODE, ApiExceptionType.UNEXPECTED, error)
        }
    }
}
