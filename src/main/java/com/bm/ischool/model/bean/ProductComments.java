/*
 * Comment list for a product together with a float overall score.
 */
package com.bm.ischool.model.bean;

import java.util.List;

public class ProductComments {
    public List<Comment> comments;
    public float score;
}
