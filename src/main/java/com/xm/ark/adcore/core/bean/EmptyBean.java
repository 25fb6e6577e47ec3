package com.xm.ark.adcore.core.bean;

/**
 * 空的bean
 */

public class EmptyBean {
}
