// Stand-in for the Apptimize SDK's code-block test, written for this project (stubs/apptimize): a subclass
// has baseline() and one public method per variant, named like the variant.
package com.apptimize;

public abstract class ApptimizeTest {
    public abstract void baseline();
}
