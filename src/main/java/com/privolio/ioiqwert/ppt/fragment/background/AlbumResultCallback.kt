/*
 * Handles the album screen's result. Only a RESULT_OK result whose non-null Intent carries a
 * MediaModel under "MediaModel" leads to a PptPageIconEvent, built from that model's path. A
 * cancelled result, a missing Intent or an extra of another type is dropped without any event or
 * error.
 */
package com.privolio.ioiqwert.ppt.fragment.background

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.privolio.ioiqwert.ppt.entity.MediaModel
import com.privolio.ioiqwert.ppt.entity.evnet.PptPageIconEvent
import org.greenrobot.eventbus.EventBus

// 相册选图结果：把所选图片的路径作为页面图标发送出去
internal object AlbumResultCallback : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            if (data != null) {
                val media = data.getSerializableExtra("MediaModel")
                if (media is MediaModel) {
                    EventBus.getDefault().post(PptPageIconEvent(media.path))
                }
            }
        }
    }
}
