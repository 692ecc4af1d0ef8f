package com.selvotra.mtodplay.lib.restapi.models.halogen

/**
 * The err object of the older API's bookmark and history responses. Nothing reads its fields, so
 * none are mapped.
 */
class ErrBadMsg
