/*
 * Starts playing the video address passed as content as soon as the screen opens, with the title
 * in the top bar; both extras come from start(). When the system property api.host is set, the
 * template server's origin at the start of the address is swapped for that value, and the rest of
 * the path is kept.
 */
package com.privolio.ioiqwert.ppt.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import com.privolio.ioiqwert.ppt.R
import com.qmuiteam.qmui.widget.QMUITopBarLayout

/** Plays the video at content, its title above. */
class SimplePlayer : AppCompatActivity() {

    companion object {
        fun start(context: Context, title: String, content: String) {
            context.startActivity(
                Intent(context, SimplePlayer::class.java).putExtra("title", title).putExtra("content", content)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_player)
        findViewById<QMUITopBarLayout>(R.id.topbar)!!.setTitle(intent.getStringExtra("title"))
        // content must be present; without it, !! throws before playback begins.
        val content = intent.getStringExtra("content")!!
        // The template server's addresses follow the api.host setting, as RxHttp's do.
        val host = System.getProperty("api.host")
        val video = findViewById<VideoView>(R.id.video)!!
        video.setVideoPath(if (host == null) content else content.replace("https://api.templates.example", host))
        video.start()
    }
}
