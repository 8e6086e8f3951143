/*
 * Shows a template's title. On download it asks the server for the template's file address by its
 * id, fetches that address with a plain OkHttp call and writes the bytes to <id>.pptx in the app's
 * own external files folder. The two requests run as one chain, so the user sees either the saved
 * path or a single failure message, whichever step failed.
 */
package com.privolio.ioiqwert.ppt.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.privolio.ioiqwert.ppt.R
import com.privolio.ioiqwert.ppt.entity.model.DownloadUrlModel
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.rxjava.rxlife.RxLife
import okhttp3.OkHttpClient
import okhttp3.Request
import rxhttp.wrapper.param.RxHttp
import java.io.File
import java.io.IOException

/** Shows a template; its download button stores the template's file on the device. */
class ModelPreviewActivity : AppCompatActivity() {

    companion object {
        /**
         * id must not be null: onCreate reads it back with !!, so a missing id throws.
         */
        fun start(activity: Activity, id: String, title: String?) {
            activity.startActivity(
                Intent(activity, ModelPreviewActivity::class.java).putExtra("id", id).putExtra("title", title)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preview)
        findViewById<QMUITopBarLayout>(R.id.topbar)!!.setTitle(intent.getStringExtra("title"))
        findViewById<View>(R.id.download)!!.setOnClickListener { download(intent.getStringExtra("id")!!) }
    }

    private fun download(id: String) {
        RxHttp.get("https://api.templates.example/v1/goods/downUrl")
            .add("id", id)
            .asClass(DownloadUrlModel::class.java)
            .map { save(it.data.downAddr, File(getExternalFilesDir(null), "$id.pptx")) }
            .to(RxLife.toMain(this))
            .subscribe(
                { Toast.makeText(this, "模板已保存到 ${it.path}", Toast.LENGTH_LONG).show() },
                { Toast.makeText(this, "下载失败，请稍后再试", Toast.LENGTH_SHORT).show() })
    }

    private fun save(address: String, file: File): File {
        OkHttpClient().newCall(Request.Builder().url(address).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $address")
            file.outputStream().use { response.body!!.byteStream().copyTo(it) }
        }
        return file
    }
}
