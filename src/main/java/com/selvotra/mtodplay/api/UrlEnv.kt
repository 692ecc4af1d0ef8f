/*
 * Names the two backend environments a caller can choose between, PROD and STG.
 */
package com.selvotra.mtodplay.api

enum class UrlEnv {
    PROD,
    STG
}
