/*
 * Paginated screen contract that supplies an id and receives comment pages together with a rating
 * value.
 */
package com.bm.ischool.view;

import com.bm.ischool.model.bean.Comment;
import com.corelibs.base.BasePaginationView;

import java.util.List;

public interface CommentsView extends BasePaginationView {

    long getId();

    void renderComments(boolean refresh, float rating, List<Comment> comments);
}
