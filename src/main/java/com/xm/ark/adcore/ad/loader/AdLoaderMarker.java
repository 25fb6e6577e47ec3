package com.xm.ark.adcore.ad.loader;

interface AdLoaderMarker {

}
