package io.gallero.sdk.exceptions.files

import java.io.IOException

class FileAccessException(message: String?) : IOException(message)
