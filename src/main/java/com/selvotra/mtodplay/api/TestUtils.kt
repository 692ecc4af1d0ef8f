package com.selvotra.mtodplay.api

import java.util.UUID

class TestUtils {
    companion object {
        // generate a random string UUID-style. Do not use for security purposes!
        fun getRandomString(length: Int) : String {
            if (length <= 0) {
                return ""
            }
            var answer = UUID.randomUUID().toString()
            // A UUID string is 36 characters. For length 50 the loop appends one more to reach 72,
            // then cuts to 50. The result keeps the hyphens.
            while (answer.length != length) {
                // it's too long, chop characters off the end
                if (answer.length > length) {
                    answer = answer.substring(0, length)
                    continue
                }
                // it's too short, add another UUID
                if (answer.length < length) {
                    answer += UUID.randomUUID()
                }
            }
            return answer
        }

        // generate some complex password that meets complexity requirements.
        fun getRandomValidPassword(length: Int) : String {
            if (length <= 0) {
                return ""
            }
            // For lengths 1 to 3 the inner call returns "", so the result is the four-character
            // prefix alone.
            return "aA1#" + getRandomString(length-4)
        }
    }
}
