// Stand-in, part of the QuickGame SDK: the type of a page's presenter.
package com.torrora.android.sdk.kurveyingdisturbcrown;

public interface dalvevan_2 {
}
