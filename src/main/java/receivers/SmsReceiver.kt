package receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.provider.Telephony
import listeners.SmsListener

/**
 * Reads the incoming SMS (android.provider.Telephony.SMS_RECEIVED) and hands the first run of
 * digits in its text to the listener as the verification code. Registered at runtime by
 * VerificationActivity.
 */
class SmsReceiver(private val listener: SmsListener) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val messages = Telephony.Sms.Intents.getMessagesFromIntent(intent) ?: return
        // A long SMS arrives in several parts; they are joined so that a code split across parts
        // is read whole.
        val text = messages.joinToString("") { it.messageBody ?: "" }
        // Only the first digit run counts, e.g. 123456 from "Code 123456, valid 10 min".
        Regex("\\d+").find(text)?.let { listener.onCodeReceived(it.value) }
    }
}
