// Stand-in for the Facebook Audience Network SDK: the Ad type a load reports.
package com.facebook.ads;

public interface Ad {
}
