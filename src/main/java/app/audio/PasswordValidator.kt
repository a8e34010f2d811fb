/*
 * Accepts a password when at least two kinds occur among digit, letter and other character. For
 * example, "abc1" passes, while "abcd" and the empty string fail.
 */
package app.audio

object PasswordValidator {

    fun isValidPassword(password: String): Boolean {
        val hasDigit = password.any { Character.isDigit(it) }
        val hasLetter = password.any { Character.isLetter(it) }
        val hasSymbol = password.any { !Character.isLetterOrDigit(it) }

        // 至少需要两个条件成立
        val validPassword = listOf(hasDigit, hasLetter, hasSymbol).count { it } >= 2
        return validPassword
    }
}
