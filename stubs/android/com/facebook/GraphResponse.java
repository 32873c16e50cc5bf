// Stand-in for the Facebook SDK's GraphResponse (facebook-core), left out of the build because the
// SDK drags in many other packages. It carries nothing.
package com.facebook;

public class GraphResponse {
}
