/*
 * Wraps Gson to turn JSON into typed objects and objects back into JSON. Most parse failures
 * become null, or an empty list, instead of exceptions. Each call builds a new Gson with default
 * settings.
 */
package app.util3

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import java.lang.reflect.Type

object JsonUtils {

    /**
     * Uses only the erased class of T, so for T such as List<X> the elements lose their type;
     * fromJsonToList keeps it.
     */
    inline fun <reified T> fromJson(json: String): T?{
        return try {
            Gson().fromJson(json, T::class.java)
        }catch (e: Exception){
            null
        }
    }

    inline fun <reified T> fromJson(json: JsonElement): T?{
        return try {
            Gson().fromJson(json, T::class.java)
        }catch (e: Exception){
            null
        }
    }

    fun <T> fromJson(json: String, type: Type): T?{
        return try {
            Gson().fromJson(json, type)
        }catch (e: Exception){
            null
        }
    }

    fun <T> fromJson(json: JsonElement, type: Type): T?{
        return try {
            Gson().fromJson(json, type)
        }catch (e: Exception){
            null
        }
    }

    /**
     * The anonymous TypeToken keeps List<T> with its element type at runtime. A null parse result
     * trips !! and comes back as an empty list.
     */
    inline fun <reified T> fromJsonToList(json: String): List<T>{
        val type = object : TypeToken<List<T>>() {}.type

        return try {
            Gson().fromJson<List<T>>(json, type)!!
        }catch (e: Exception){
            emptyList()
        }
    }

    fun toJson(data: Any?): String{
        return Gson().toJson(data)
    }

    /**
     * Parse errors are not caught here and reach the caller.
     */
    inline fun <reified T> jsonArrayToArrayList(jsonArray: JSONArray): ArrayList<T> {
        val gson = Gson()
        val type = object : TypeToken<ArrayList<T>>() {}.type
        return gson.fromJson(jsonArray.toString(), type)
    }

}
