/*
 * RecyclerView adapter that shows each MixFeedItemBvo in a VideoDetailView. Items are created with
 * a fixed id and bound by position; when a holder enters the window its view reloads its data and
 * receives the action registry, and when it leaves its video is paused. setData replaces the list
 * and refreshes everything, and setVideoAct must be called before holders attach for the registry
 * to reach them.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;

import java.util.List;

class VideoListAdapter extends RecyclerView.Adapter {

    public Activity activity;
    private VideoActionCallbackRegistry actionCallback;

    public List<MixFeedItemBvo> list;

    public VideoListAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(List<MixFeedItemBvo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public VideoViewHolder createDetailViewHolder(ViewGroup parent, int viewType) {
        VideoDetailView view = new VideoDetailView(activity);
        view.setId(R.id.item_video_player);
        return new VideoViewHolder(view);
    }

    public void bindVideoItem(VideoViewHolder holder, int position) {
        holder.videoView.setData(list.get(position));
    }


    @Override
    public int getItemCount() {
        // A null list, before setData is called, yields zero items.
        return list == null ? 0 : list.size();
    }

    public void pauseVideo(VideoViewHolder holder) {
        holder.videoView.pause();
        // The super call after pausing runs the base adapter's detach hook.
        super.onViewDetachedFromWindow(holder);
    }

    public void resumeVideo(VideoViewHolder holder) {
        holder.videoView.setData();
        // actionCallback is null until setVideoAct runs and is passed on as is.
        holder.videoView.setVideoAct(actionCallback);
        super.onViewAttachedToWindow(holder);
    }

    public void setVideoAct(VideoActionCallbackRegistry actionCallback) {
        this.actionCallback = actionCallback;
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        VideoDetailView videoView;

        public VideoViewHolder(View itemView) {
            super(itemView);
            videoView = (VideoDetailView) itemView;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // The second argument is the view type, not a position; it is forwarded and not used.
        return createDetailViewHolder(viewGroup, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindVideoItem((VideoViewHolder) holder, i);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) { // 将要进入可见区域
        resumeVideo((VideoViewHolder) holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) { // 将要离开可见区域
        pauseVideo((VideoViewHolder) holder);
    }
}
