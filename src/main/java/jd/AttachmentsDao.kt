package jd

import android.app.Application

import io.reactivex.Single

import java.io.File

import toothpick.InjectConstructor

/**
 * The attachment files kept on the device, under files/attachments.
 */
@InjectConstructor
class AttachmentsDao(private val application: Application) {

    fun count(): Single<Int> = Single.fromCallable { File(application.filesDir, "attachments").walk().count { it.isFile } }
}
