package com.xm.ark.adcore.web;

/**
 * The SDK web page in its second style (launch JSON page style 1): the same page, opened without the
 * pull-to-refresh and title extras that the launcher turns off for it.
 */
public class CommonWebViewStyle1Activity extends CommonWebViewActivity {
}
