/*
 * One click handler serves three actions, selected by the kind fixed at construction: the picker
 * and camera paths return their results to the activity through startActivityForResult with
 * request codes 3 and 101, and the upload path stops playback before starting a VideoUploadTask,
 * which resumes the player when done.
 */
package app.upload;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import biz.qualaro.wink.videos.VideoActivity;

public final class VideoClickListener implements View.OnClickListener {
    public final int kind;
    public final VideoActivity activity;

    // kind 0 picks a video, 1 records one, anything else uploads the current one
    @Override
    public final void onClick(View view) {
        switch(kind){

            case 0:{
                Activity act = activity;

                Intent intent = new Intent();
                intent.setType("video/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                act.startActivityForResult(Intent.createChooser(intent, "Select a Video "), 3);
            }
            break;
            case 1:{
                Activity act = activity;

                Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                act.startActivityForResult(intent, 101);
            }
            break;
            default:{
                final VideoActivity act = activity;

                // Hiding the button first blocks a second upload while this one runs; the task
                // shows it again only when the upload fails.
                act.btnUpload.setVisibility(View.GONE);
                act.videoPlayer.pause();
                new VideoUploadTask(act).execute();
            }
            break;
        }
    }

    public VideoClickListener(VideoActivity activity,int kind){
        this.kind=kind;
        this.activity=activity;
    }
}
