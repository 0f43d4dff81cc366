package app.logs

import android.util.Log
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class LogBuffer {

	val buffer = StringBuilder()
	val text: String
		get() = buffer.toString()

	fun log(message: String){
		// Time of day with milliseconds and UTC offset, e.g. 14:03:07.125+01:00, with no date.
		val time = SimpleDateFormat("HH:mm:ss.SSSZZZZZ", Locale.UK).format(Date())
		// Each entry keeps at most the first 500 characters of the message
		val text = message.take(500)
		buffer.append("$time $text").append('\n')
		Log.d("LogBuffer", text)
	}
}
