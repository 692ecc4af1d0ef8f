/*
 * Capitalizes the first letter of each word, where a word starts at the text's beginning or after
 * whitespace or '/'. The language is read once from getLocale when the object is built, and
 * subclasses may override getLocale. Null text comes back as null.
 */
package com.selvotra.mtodplay.lib

import java.util.Locale

open class CaseAdjuster {

    private val localeString: String = getLocale()

    fun adjustWords(text: CharSequence?): CharSequence? {
        return text?.let {
            when (localeString) {
                Locale("en").language -> capitalizeEachWord(text)
                Locale("es").language -> capitalizeEachWord(text)
                else -> capitalizeEachWord(text)
            }
        }
    }

    protected open fun getLocale(): String {
        return Locale.getDefault().language
    }

    private fun capitalizeEachWord(text: CharSequence): CharSequence {
        var startOfWord = true
        val stringBuilder = StringBuilder()
        text.forEach { char ->
            var letter = char
            // We are capitalizing every word; a new word starts
            // after whitespace or a forward slash character.
            if (Character.isLetter(letter)) {
                // Only the first letter after a break is upper-cased, and later letters keep their
                // case. Other characters such as digits or '-' neither start nor end a word, so
                // "rock-n-roll 2nd" becomes "Rock-n-roll 2Nd".
                if (startOfWord) {
                    letter = Character.toUpperCase(letter)
                    startOfWord = false
                }
            } else if (letter.isWhitespace() || letter == '/') {
                startOfWord = true
            }
            stringBuilder.append(letter)
        }
        return stringBuilder.toString()
    }
}
