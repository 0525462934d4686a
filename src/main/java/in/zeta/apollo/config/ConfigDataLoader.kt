/*
 * Reads a JSON file from the app's assets once, in the constructor, and parses it with Gson into
 * configData, which AppConfigReader then reads. Any failure to open, read or parse the file is
 * logged and rethrown, so construction fails instead of leaving configData unset.
 */
package `in`.zeta.apollo.config

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonObject
import timber.log.Timber
import java.io.InputStream

class ConfigDataLoader(context: Context, gson: Gson, configFileName: String) : ConfigDataSource {

  override val configData: JsonObject

  init {
    try {
      val inputStream: InputStream = context.assets.open(configFileName)
      val jsonFileData = inputStream.readBytes()
      inputStream.close()
      configData = gson.fromJson<JsonObject>(String(jsonFileData), JsonObject::class.java)
    } catch (e: Exception) {
      Timber.v(e, "Exception in reading the config json")
      throw e
    }
  }
}
