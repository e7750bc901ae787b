/*
 * Both functions open the same private preferences file.
 */
package configs

import android.content.Context
import android.content.SharedPreferences

private const val SP_NAME = "ylxy_config"

fun Context.getSp(): SharedPreferences = getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)

/**
 * Both would otherwise compile to getSp(Context).
 */
@JvmName("getSpOf")
fun getSp(context: Context): SharedPreferences = context.getSp()
