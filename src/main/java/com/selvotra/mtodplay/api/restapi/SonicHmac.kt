/*
 * Signs a string with HMAC-SHA256 keyed by a shared secret and returns the digest as a number
 * written in the radix set in APIConstants.
 */
package com.selvotra.mtodplay.api.restapi

import com.selvotra.mtodplay.api.APIConstants
import java.math.BigInteger
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class SonicHmac {
    companion object{
        fun calculateHmac(sharedSecret: String, contentToSign: String): String {
            val hasher: Mac
            var hash: ByteArray? = null

            hasher = Mac.getInstance("HmacSHA256")
            val secretKey: SecretKeySpec = SecretKeySpec(sharedSecret.toByteArray(), "HmacSHA256")
            hasher.init(secretKey)
            hash = hasher.doFinal(contentToSign.toByteArray())

            // Signum 1 keeps the value positive, and leading zero bytes drop out, so the text can
            // be shorter.
            return BigInteger(1, hash).toString(APIConstants.ServerConstants.HMAC_RADIX) //This is the hexadecimal encoded string

        }
    }
}
