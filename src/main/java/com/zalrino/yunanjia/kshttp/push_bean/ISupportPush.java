package com.zalrino.yunanjia.kshttp.push_bean;

import java.io.Serializable;

/**
 * 
 * Support Push base Object
 */
public interface ISupportPush extends Serializable {
}
