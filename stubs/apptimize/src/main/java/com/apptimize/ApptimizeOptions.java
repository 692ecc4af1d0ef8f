// Stand-in for the Apptimize SDK's options, written for this project (stubs/apptimize): the app passes them
// along; the stand-in has no option to set.
package com.apptimize;

public class ApptimizeOptions {
}
