/*
 * Message type with no fields, so its instances carry no data.
 */
package com.selvotra.mtodplay.messages

class ApptentiveMessageReceived
