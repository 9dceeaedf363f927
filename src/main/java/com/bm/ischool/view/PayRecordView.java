/*
 * Paginated screen contract with one callback receiving pay record pages and a refresh flag.
 */
package com.bm.ischool.view;

import com.bm.ischool.model.bean.PayRecord;
import com.corelibs.base.BasePaginationView;

import java.util.List;

public interface PayRecordView extends BasePaginationView {

    void renderPayRecords(boolean refresh, List<PayRecord> records);
}
