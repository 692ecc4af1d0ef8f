package com.selvotra.mtodplay.lib.restapi.models.halogen

/**
 * The err object of the older API's responses. Nothing reads its fields, so none are mapped.
 */
class Err
