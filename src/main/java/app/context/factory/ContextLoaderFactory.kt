/*
 * Supplies loaders for resource ids, opens drawables by id and creates database open helpers.
 * [kind] is fixed at construction and read only by build: kind 1 gives a ResourceIdLoader that
 * uses this instance as its opener, so ids reach open() and become Drawables; kind 2 gives a
 * ResourceIdLoader fed by the MultiLoaderFactory's Integer-to-InputStream loader; any other kind,
 * including the 0 from the one-argument constructor, gives a ContextResourceLoader. create()
 * rejects configurations without a database name and rebuilds the configuration before handing its
 * fields to d_2.
 */
package app.context.factory

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.sqlite.db.framework.d_2
import com.google.firebase.messaging.i_2
import dbcallback.OpenHelperCallback
import dbhelper.OpenHelper
import dbhelper.OpenHelperFactory
import modelloader.ContextResourceLoader
import modelloader.Loader
import modelloader.LoaderFactory
import modelloader.MultiLoaderFactory
import modelloader.ResourceDataOpener
import modelloader.ResourceIdLoader
import utils.CommonUtils
import java.io.InputStream

/** [kind] selects which loader [build] creates; the instance also opens drawables by resource id. */
class ContextLoaderFactory : LoaderFactory, ResourceDataOpener, OpenHelperFactory {
    val kind: Int
    val appContext: Context

    constructor(context: Context) {
        kind = 0
        // Stores the application context, not the context that was passed in.
        appContext = context.applicationContext
    }

    override fun getDataClass(): Class<*> {
        return Drawable::class.java
    }

    /**
     * The resources argument is ignored; the drawable is resolved from appContext with the given
     * theme.
     */
    override fun open(resources: Resources?, resId: Int, theme: Resources.Theme?): Any? {
        return CommonUtils.getDrawable(appContext, appContext, resId, theme)
    }

    override fun close(data: Any?) {
    }

    override fun create(configuration: i_2): OpenHelper {
        val context: Context = this.appContext
        val callback = configuration.d as OpenHelperCallback
        val name = configuration.c as String?
        if (name == null || name.length == 0) {
            val obj = "Must set a non-null database name to a configuration that uses the no backup directory."
            throw IllegalArgumentException(obj.toString())
        }
        // The rebuilt configuration keeps the same context, name and callback, with its last
        // argument set to true.
        val noBackupConfiguration = i_2(context, name, callback, true)
        return d_2(
            noBackupConfiguration.b as Context,
            noBackupConfiguration.c as String?,
            noBackupConfiguration.d as OpenHelperCallback,
            noBackupConfiguration.a
        )
    }

    override fun build(factories: MultiLoaderFactory): Loader {
        return when (kind) {
            1 -> {
                ResourceIdLoader(appContext, this)
            }
            2 -> {
                val streamLoader = factories.build(Int::class.javaObjectType, InputStream::class.java)
                ResourceIdLoader(appContext, streamLoader)
            }
            else -> {
                ContextResourceLoader(appContext, 2)
            }
        }
    }

    /**
     * Unlike the one-argument constructor, this one stores the context exactly as passed.
     */
    constructor(context: Context, kind: Int) {
        this.kind = kind
        appContext = context
    }
}
