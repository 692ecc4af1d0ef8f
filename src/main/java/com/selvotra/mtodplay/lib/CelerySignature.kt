/*
 * Produces an HMAC-SHA1 request signature. getSignature builds a canonical string from the HTTP
 * method, normalized host, URI and sorted query parameters, then signs it with the caller's key
 * and returns Base64 text. Query parsing groups repeated keys, and the canonical form drops any
 * signature parameter and re-encodes each value after decoding it. No state is kept between calls.
 */
package com.selvotra.mtodplay.lib

import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.SignatureException
import java.util.Arrays
import java.util.Collections

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

import org.apache.commons.codec.binary.Base64

object CelerySignature {

    //define algorithm
    private var HMAC_SHA1_ALGORITHM = "HmacSHA1"

    /**
     * Only fixes the algorithm name; the work is done in calculateHMAC.
     */
    @Throws(SignatureException::class)
    private fun calculateSha1HMAC(
        data: String,
        key: String
    ): String {
        return calculateHMAC(
            HMAC_SHA1_ALGORITHM,
            data,
            key
        )
    }

    @Throws(SignatureException::class)
    private fun calculateHMAC(
        algorithm: String,
        data: String,
        key: String
    ): String {
        // Key and data are both taken as UTF-8 bytes. A SHA1 digest is 20 bytes, so the Base64
        // result is 28 characters ending in one "=". Any failure (unknown algorithm, bad key) is
        // rethrown as SignatureException with the cause kept.
        return try {

            // get an hmac_sha1 key from the raw key bytes
            val signingKey =
                SecretKeySpec(key.toByteArray(charset("UTF-8")), algorithm)

            // get an hmac_sha1 Mac instance and initialize with the signing key
            val mac = Mac.getInstance(algorithm)
            // init must come before doFinal, or the Mac throws IllegalStateException.
            mac.init(signingKey)

            // compute the hmac on input data bytes
            val rawHmac = mac.doFinal(data.toByteArray(charset("UTF-8")))

            // base64-encode the hmac
            String(Base64.encodeBase64(rawHmac), charset("UTF-8"))
        } catch (e: Exception) {
            throw SignatureException("Failed to generate HMAC : " + e.message, e)
        }
    }

    private fun getQueryParameterMap(queryString: String?): Map<String, Array<String>?> {
        val tempMap: MutableMap<String, MutableList<String>> =
            HashMap<String, MutableList<String>>()
        val result: MutableMap<String, Array<String>?> =
            HashMap<String, Array<String>?>()
        if (!queryString.isNullOrEmpty()) {
            val pairs: List<String> = queryString.split("&".toRegex())
            // A trailing "&" leaves an empty last element, which is dropped, but an empty middle
            // pair such as "a&&b" still adds key "" with value "".
            for (pair: String in pairs.dropLastWhile { it.isEmpty() }) {
                // Splits at the first "=" only, so "k=x=y" gives key k and value "x=y". "b" with
                // no "=" gives key b and value "".
                val key = pair.substringBefore("=")
                val value = pair.substringAfter("=", "")
                val list: MutableList<String> =
                    if (tempMap.containsKey(key)) {
                        tempMap[key]!!
                    } else {
                        ArrayList()
                    }
                list.add(value)
                tempMap[key] = list
            }
        }
        // Every list holds at least one value, so every array in the result is non-null. HashMap
        // order is unspecified, which is why keys are sorted later.
        for (key: String in tempMap.keys) {
            val list: List<String>? = tempMap[key]
            result[key] = list?.toTypedArray()
        }
        return result
    }

    @Throws(UnsupportedEncodingException::class)
    private fun getStringToSign(
        requestMethod: String,
        host: String?,
        requestUri: String?,
        queryString: String
    ): String {
        val paramsToSign = StringBuffer()
        var hostServer = host
        var uri = requestUri
        // A missing or empty URI is signed as "/".
        if (uri.isNullOrEmpty()) {
            uri = "/"
        }
        if (hostServer.isNullOrEmpty()) {
            hostServer = ""
        } else if (hostServer.contains(":")) {
            val hostName = hostServer.substring(0, hostServer.indexOf(":"))
            val defPorts =
                arrayOf("80", "443", "0", "")
            val port = hostServer.substring(hostServer.indexOf(":") + 1, hostServer.length)
            if (!defPorts.contains(port)) {
                hostServer = "$hostName:$port"
            } else {
                hostServer = hostName
            }
        }
        // Layout is method, host and URI separated by "\n", then, if any parameters exist, another
        // "\n" followed by key=value pairs joined with "&".
        paramsToSign.append(requestMethod)
        paramsToSign.append("\n")
        paramsToSign.append(hostServer)
        paramsToSign.append("\n")
        paramsToSign.append(uri)
        val queryParamMap = getQueryParameterMap(queryString)
        if (queryParamMap.isNotEmpty()) {
            val keys: MutableList<String> = ArrayList<String>()
            keys.addAll(queryParamMap.keys)
            // Natural String order, which is case-sensitive, so "B" sorts before "a".
            Collections.sort(keys)
            paramsToSign.append("\n")
            var append = ""
            for (key: String in keys) {
                // Matched ignoring case. If signature is the only parameter, the string still ends
                // with the "\n" appended above.
                if (!"signature".equals(key, ignoreCase = true)) {
                    val valuesArray: Array<String>? = queryParamMap[key]
                    // always sort the values
                    Arrays.sort(valuesArray)
                    for (value: String? in valuesArray!!) {
                        // Decoding and re-encoding normalizes equivalent forms: "a%20b" and "a+b"
                        // both become "a+b".
                        val encodedVal = URLEncoder.encode(
                            URLDecoder.decode(
                                value,
                                "utf-8"
                            ), "utf-8"
                        )
                        // Empty before the first pair and "&" after it, so no leading separator is
                        // written.
                        paramsToSign.append(append)
                        paramsToSign.append(key)
                        paramsToSign.append("=")
                        paramsToSign.append(encodedVal)
                        append = "&"
                    }
                }
            }
        }
        return paramsToSign.toString()
    }

    /**
     * The signing key is the caller's (the app's comes from its build configuration).
     */
    @Throws(UnsupportedEncodingException::class)
    fun getSignature(
        hostServer: String,
        requestUri: String,
        queryString: String,
        httpMethod: String,
        key: String
    ): String {
        // The HTTP method is passed first here even though it is the fourth parameter of
        // getSignature.
        val textToEncode =
            getStringToSign(
                httpMethod,
                hostServer,
                requestUri,
                queryString
            )
        return calculateSha1HMAC(
            textToEncode,
            key
        )
    }

}
