/*
 * Turns the two-button sheet into two callbacks: the constructor sets the camera and gallery
 * labels, and the item listener maps index 0 to onCamera and any other index to onGallery.
 */
package com.bm.ischool.widget;

import android.app.Activity;

import com.bm.ischool.R;

import java.util.Arrays;

/**
 * Action sheet that asks where a new avatar comes from: the camera (first button) or the gallery
 * (second button).
 */
public class ChooseAvatarPopupWindow extends IOSMenu {
    private OnTypeChosenListener listener;

    public ChooseAvatarPopupWindow(Activity context) {
        super(context);
        setMenus(Arrays.asList(context.getString(R.string.w_camera), context.getString(R.string.w_gallery)));
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int index) {
                // The field is read at tap time, so a listener set after construction still gets
                // the choice; with none set, a tap only closes the sheet.
                if (listener != null) {
                    if (index == 0) {
                        listener.onCamera();
                    } else {
                        listener.onGallery();
                    }
                }
            }
        });
    }

    public void setOnTypeChosenListener(OnTypeChosenListener listener) {
        this.listener = listener;
    }

    public interface OnTypeChosenListener {
        void onCamera();

        void onGallery();
    }
}
