package listeners

/**
 * Told the verification code that an incoming SMS carried.
 */
interface SmsListener {
    /**
     * Receives only the digits, at least one, and at most once per SMS broadcast.
     */
    fun onCodeReceived(code: String)
}
