/*
 * Turns the album activity's result into a background change: only a RESULT_OK result whose
 * "MediaModel" extra is a MediaModel posts PptPageBgEvent type 3 with that model's path.
 */
package com.privolio.ioiqwert.ppt.fragment.background

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.privolio.ioiqwert.ppt.entity.MediaModel
import com.privolio.ioiqwert.ppt.entity.evnet.PptPageBgEvent
import org.greenrobot.eventbus.EventBus

internal object MediaPickCallback : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        val data = result.data ?: return
        // A missing or differently typed extra is ignored without any post.
        val media = data.getSerializableExtra("MediaModel")
        if (media is MediaModel) {
            EventBus.getDefault().post(PptPageBgEvent(3, media.path))
        }
    }
}
