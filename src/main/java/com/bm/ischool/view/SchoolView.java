/*
 * Paginated school list contract: receives areas, grade levels and school pages with a refresh
 * flag, and hears of transfer success.
 */
package com.bm.ischool.view;

import com.bm.ischool.model.bean.Area;
import com.bm.ischool.model.bean.Grade;
import com.bm.ischool.model.bean.School;
import com.corelibs.base.BasePaginationView;

import java.util.List;

public interface SchoolView extends BasePaginationView {

    void renderAreas(List<Area> areas);

    void renderLevels(List<Grade> levels);

    void renderSchools(boolean refresh, List<School> results);

    void transferSuccess();
}
