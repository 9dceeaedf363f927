/*
 * Wraps one School object read from the JSON key others.
 */
package com.bm.ischool.model.bean;

import java.io.Serializable;

public class SchoolDetail implements Serializable {

    public School others;

}
