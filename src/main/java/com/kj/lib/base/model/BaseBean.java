package com.kj.lib.base.model;

import java.io.Serializable;

/**
 * Base type of the beans. Serializable, so beans can travel in Intent extras.
 */
public class BaseBean implements Serializable {
}
