package com.selvotra.mtodplay.messages

//////////////////////////////////////////////////// ShowDetailExtrasResult///////////////////////////////////////////////////////
//
// Result of the show detail extras feed being returned, carrying the number of items

data class ShowDetailExtrasResult( val count : Int)
