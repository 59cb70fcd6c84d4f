/*
 * Pauses and resumes Glide requests for the picker's activity whenever the PauseOnScrollListener
 * base class calls pause and resume; the two boolean flags go straight to that base class.
 */
package com.belvetor.houseapp.photo;

import com.bumptech.glide.Glide;

import cn.finalteam.galleryfinal.PauseOnScrollListener;

/**
 * 图片选择器列表滑动时暂停 Glide 加载，停下后恢复。
 */
public class GlidePauseOnScrollListener extends PauseOnScrollListener {

    public GlidePauseOnScrollListener(boolean pauseOnScroll, boolean pauseOnFling) {
        super(pauseOnScroll, pauseOnFling);
    }

    @Override
    public void resume() {
        Glide.with(getActivity()).resumeRequests();
    }

    @Override
    public void pause() {
        Glide.with(getActivity()).pauseRequests();
    }
}
