// Stand-in for the Facebook Audience Network SDK: the Ad type (short name a) a load reports.
package com.facebook.ads;

public interface a {
}
