/*
 * Wraps a JSON-over-GET backend in static request helpers, and the same class also implements
 * several unrelated callback interfaces. Most companion methods build one envelope: a top-level
 * object with a serviceid, an optional pageSize and pageNum, and a dataList array whose single
 * element holds the call's parameters. That envelope goes to buildGetRequestFromJson with an
 * endpoint and is enqueued on the HttpClient singleton, wrapped as DispatchHolder(Dispatcher(13,
 * callback, responseClass, false)), so results reach the callback later and nothing is returned.
 * HttpClient's activeCalls set is shared state: fetchUrl registers its call there, and cancelAll
 * cancels and empties it. Location-dependent helpers read UserSession.settings when the caller
 * leaves area, coordinates or city out.
 */
package app.api

import android.content.ContentValues
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.text.TextUtils

import androidx.room.migration.AutoMigrationSpec
import androidx.sqlite.db.SupportSQLiteDatabase

import com.bumptech.glide.load.Option.CacheKeyUpdater
import com.bumptech.glide.util.pool.FactoryPools.Resetter
import com.torlevo.five.ZFiveApplication
import com.torlevo.five.model.TianQiBeanSeven
import com.torlevo.five.model.resp.BaseRespBean
import com.torlevo.five.model.resp.RespAd
import com.torlevo.five.model.resp.RespArea
import com.torlevo.five.model.resp.RespBusiness
import com.torlevo.five.model.resp.RespEventBean
import com.torlevo.five.model.resp.RespGetPoints
import com.torlevo.five.model.resp.RespGoods
import com.torlevo.five.model.resp.RespLifuList
import com.torlevo.five.model.resp.RespLogin
import com.torlevo.five.model.resp.RespNewsList2
import com.torlevo.five.model.resp.RespSmRecode
import com.torlevo.five.model.resp.RespThemeList
import com.torlevo.five.model.resp.RespVoteList
import com.torlevo.five.model.resp.RespWnljs
import com.torlevo.five.model.resp.RespWxType
import com.torlevo.five.model.resp.Wishwall
import com.torlevo.five.model.resp.zysm.ReturnUserInfo
import com.torlevo.five.ui.MultiActionCallback
import com.torlevo.five.util.MemberUtils
import com.suke.widget.SwitchButton

import app.ui2.BaziDialogListener
import app.ui2.HabitSavedListener

import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException
import io.reactivex.rxjava3.functions.Consumer


import app.http.HttpClient

import network.RequestFactory
import network.RequestFactory.buildGetRequest
import network.RequestFactory.buildGetRequestFromJson

import app.callback2.ResultCallback
import app.error.ErrorInfo

import app.user.UserSession

import app.weather.ApiConstants

import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap

import okhttp3.Call
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import app.weather.CaiyunWeatherBean

import app.calc.Dispatcher
import app.calc.DispatchHolder

/**
 * The instance methods below share no state with the companion helpers. onSaved, update, onResult3
 * and attachRequest have empty bodies, so calling them has no effect.
 */
class ApiClient : AutoMigrationSpec, HabitSavedListener, BaziDialogListener, ResultCallback,
    Consumer<Any>, SwitchButton.OnCheckedChangeListener, CacheKeyUpdater<Any>, Resetter<Any> {

    companion object {
        /**
         * Volatile makes a fully constructed instance visible to other threads once it is
         * assigned, which the unlocked first check in getInstance depends on. The field is also
         * public and writable, so setting it to null makes the next getInstance build a fresh
         * object.
         */
        @Volatile
        @JvmField
        var instance: ApiClient? = null

        /**
         * Double-checked locking: the outer check skips the lock once the singleton exists, and
         * the inner check stops two threads that both saw null from each creating an instance.
         */
        @JvmStatic
        fun getInstance(): ApiClient? {
            if (instance == null) {
                synchronized(ApiClient::class.java) {
                    if (instance == null) {
                        instance = ApiClient()
                    }
                }
            }
            return instance
        }

        /**
         * Sends serviceid Business with the type in dataList[0]. A null type leaves the key out,
         * because Android's JSONObject.put removes the mapping when the value is null. Most
         * helpers follow this same pattern: build the JSON, print any JSONException, then enqueue
         * anyway. A JSON failure therefore still sends whatever was built before the exception.
         */
        @JvmStatic
        fun getBusiness(type: String?, callback: ResultCallback?) {
            val requestJson = JSONObject()
            val propertyJson = JSONObject()
            val contentJson = JSONArray()
            try {
                requestJson.put("serviceid", "Business")
                propertyJson.put("type", type)
                // put(0, …) on the empty array fills index 0, so dataList always carries exactly
                // one parameter object.
                contentJson.put(0, propertyJson)
                requestJson.put("dataList", contentJson)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            HttpClient.getInstance().enqueue(
                buildGetRequestFromJson(
                    requestJson,
                    "http://api.fortune.example/svc/reportsCatacory/Business.action?"
                ),
                DispatchHolder(Dispatcher(13, callback, RespBusiness::class.java, false))
            )
        }

        /**
         * Sends the user id and note id as numbers under uid and nid to the ThemeGroup endpoint.
         * Like the other write-style helpers, it expects the generic BaseRespBean reply class.
         */
        @JvmStatic
        fun collectNote(uId: Int, nId: Int, callback: ResultCallback?) {
            val requestJson = JSONObject()
            val propertyJson = JSONObject()
            val contentJson = JSONArray()
            try {
                requestJson.put("serviceid", "CollectionNote")
                propertyJson.put("uid", uId)
                propertyJson.put("nid", nId)
                contentJson.put(0, propertyJson)
                requestJson.put("dataList", contentJson)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            HttpClient.getInstance().enqueue(
                buildGetRequestFromJson(
                    requestJson,
                    "http://api.fortune.example/svc/ThemeGroup/CollectionNote.action?"
                ),
                DispatchHolder(Dispatcher(13, callback, BaseRespBean::class.java, false))
            )
        }

        /**
         * The type is fixed at 21 on every call, so only the user id changes between requests.
         */
        @JvmStatic
        fun getDayNews(uId: Int, callback: ResultCallback?) {
            val requestJson = JSONObject()
            val propertyJson = JSONObject()
            val contentJson = JSONArray()
            try {
                requestJson.put("serviceid", "DayNews")
                propertyJson.put("uid", uId)
                propertyJson.put("type", 21)
                contentJson.put(0, propertyJson)
                requestJson.put("dataList", contentJson)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            HttpClient.getInstance().enqueue(
                buildGetRequestFromJson(
                    requestJson,
                    "http://api.fortune.example/svc/News/DayNews.action?"
                ),
                DispatchHolder(Dispatcher(13, callback, RespNewsList2::class.java, false))
            )
        }

        /**
         * srId is sent unchanged under the key ids, and a null srId drops that key. type is always
         * 0, and uid is always present, even when it is zero.
         */
        @JvmStatic
        fun deleteSmRecord(uId: Int, srId: String?, callback: ResultCallback?) {
            val requestJson = JSONObject()
            val propertyJson = JSONObject()
            val contentJson = JSONArray()
            try {
                requestJson.put("serviceid", "DelSmRecord")
                propertyJson.put("uid", uId)
                propertyJson.put("ids", srId)
                propertyJson.put("type", 0)
                contentJson.put(0, propertyJson)
                requestJson.put("dataList", contentJson)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            HttpClient.getInstance().enqueue(
                buildGetRequestFromJson(
                    requestJson,
                    "http://api.fortune.example/svc/reportsCatacory/DelSmRecord.action?"
                ),
                DispatchHolder(Dispatcher(13, callback, BaseRespBean::class.java, false))
            )
        }

        /**
         * Passes an empty key, which getAdvertList then omits, so the request filters by toApp
         * alone.
         */
        @JvmStatic
        fun getAdverts(type: String?, callback: ResultCallback?) {
            getAdvertList(type, "", callback)
        }

        /**
         * key is added only when it is non-empty, so null and "" both produce a request that
         * filters by toApp alone. toApp is put unconditionally, so a null toApp removes it as
         * well.
         */
        @JvmStatic
        fun getAdvertList(toApp: String?, key: String?, callback: ResultCallback?) {
            val requestJson = JSONObject()
            val propertyJson = JSONObject()
            val contentJson = JSONArray()
            try {
                requestJson.put("serviceid", "GetAdvertListNew")
                propertyJson.put("toApp", toApp)
                if (!TextUtils.isEmpty("")) {
                    propertyJson.put("ishot", "")
                }
                if (!TextUtils.isEmpty(key)) {
                    propertyJson.put("key", key)
                }
                contentJson.put(0, propertyJson)
                requestJson.put("dataList", contentJson)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            HttpClient.getInstance().enqueue(
                buildGetRequestFromJson(
                    requestJson,
                    "http://api.fortune.example/svc/reportsCatacory/GetAdvertListNew.action?"
                ),
                DispatchHolder(Dispatcher(13, callback, RespAd::class.java, false))
            )
        }

        /**
         * type is an Int here, so it goes out as a JSON number, unlike getMagicList and getXzOut,
         * which turn their type into a string.
         */
        @JvmStatic
        fun getGoodsList(type: Int, callback: ResultCallback?) {
            val requestJson = JSONObject()
            val propertyJson = JSONObject()
            val contentJson = JSONArray()
            try {
                requestJson.put("serviceid", "GetGoodsList")
                propertyJson.put("type", type)
                contentJson.put(0, propertyJson)
                requestJson.put("dataList", contentJson)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            HttpClient.getInstance().enqueue(
                buildGetRequestFromJson(
                    requestJson,
                    "http://api.fortune.example/svc/reportsCatacory/GetGoodsList.action?"
                ),
                DispatchHolder(Dispatcher(13, callback, RespGoods::class.java, false))
            )
        }

        /**
         * The serviceid string and the endpoint path have to name the same action, and here both
         * read GetPint. If one of them changes, the other must change with it.
         */
        @JvmStatic
        fun getPoints(uId: Int, callback: ResultCallback?) {
            val requestJson = JSONObject()
            val propertyJson = JSONObject()
            val contentJson = JSONArray()
            try {
                requestJson.put("serviceid", "GetPint")
                propertyJson.put("uid", uId)
                contentJson.put(0, propertyJson)
                requestJson.put("dataList", contentJson)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            HttpClient.getInstance().enqueue(
                buildGetRequestFromJson(
                    requestJson,
                    "http://api.fortune.example/svc/reportsCatacory/GetPint.action?"
                ),
                DispatchHolder(Dispatcher(13, callback, RespGetPoints::class.java, false))
            )
        }

        /**
         * The parameter called id is sent as uid, the same key deleteSmRecord and addSmRecord use
         * for the record owner.
         */
        @JvmStatic
        fun getSmRecords(id: Int, callback: ResultCallback?) {
            val requestJson = JSONObject()
            val propertyJson = JSONObject()
            val contentJson = JSONArray()
            try {
                requestJson.put("serviceid", "GetSmRecode")
                propertyJson.put("uid", id)
                contentJson.put(0, propertyJson)
                requestJson.put("dataList", contentJson)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            HttpClient.getInstance().enqueue(
                buildGetRequestFromJson(
                    requestJson,
                    "http://api.fortune.example/svc/reportsCatacory/GetSmRecode.action?"
                ),
                DispatchHolder(Dispatcher(13, callback, RespSmRecode::class.java, false))
            )
        }

        /**
         * Sends both id and loginId as numbers, including zero. The reply is typed as RespLogin.
         */
        @JvmStatic
        fun getUserInfo(id: Int, loginId: Int, callback: ResultCallback?) {
            val requestJson = JSONObject()
            val propertyJson = JSONObject()
            val contentJson = JSONArray()
            try {
                requestJson.put("serviceid", "GetUserInfo")
                propertyJson.put("id", id)
                propertyJson.put("loginId", loginId)
                contentJson.put(0, propertyJson)
                requestJson.put("dataList", contentJson)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            HttpClient.getInstance().enqueue(
                buildGetRequestFromJson(
                    requestJson,
                    "http://api.fortune.example/svc/reportsCatacory/GetUserInfo.action?"
                ),
                DispatchHolder(
                    Dispatcher(
                        13,
                        callback,
                        RespLogin::class.java,
                        false
                    )
                )
            )
        }

        /**
         * Creates a record and fills any missing location fields from UserSession.settings before
         * sending. source is always "1". payType is turned into a string, so 2 becomes "2".
         * orderid is read from MemberUtils.getTimestamp() each time the method is called.
         */
        @JvmStatic
        fun addSmRecord(
            uId: Int,
            name: String?,
            isf: Int,
            sex: String?,
            birthday: String?,
            payType: Int,
            area: String?,
            lon: String?,
            lat: String?,
            callback: ResultCallback?
        ) {
            val requestJson = JSONObject()
            val propertyJson = JSONObject()
            val contentJson = JSONArray()
            try {
                requestJson.put("serviceid", "SmRecord")
                propertyJson.put("uid", uId)
                propertyJson.put("name", name)
                propertyJson.put("isf", isf)
                propertyJson.put("sex", sex)
                propertyJson.put("birthday", birthday)
                propertyJson.put("source", "1")
                propertyJson.put("payType", payType.toString() + "")
                propertyJson.put("orderid", MemberUtils.getTimestamp())
                // A caller-supplied area wins whenever it is non-empty, and the settings are
                // consulted only otherwise.
                if (!TextUtils.isEmpty(area)) {
                    propertyJson.put("area", area)
                } else {
                    // cur is built before the emptiness check and joins city, a dot and district.
                    // City "A" with an empty district yields "A.", and both present yields "A.B".
                    var cur =
                        UserSession.settings.getCity().toString() + "" + "." + UserSession.settings.getDistrict().toString() + ""
                    // It is enough for either part to be non-empty for cur to be sent. The fixed
                    // placeholder area goes out only when city and district are both empty.
                    if (!TextUtils.isEmpty(UserSession.settings.getCity()) || !TextUtils.isEmpty(UserSession.settings.getDistrict())) {
                        propertyJson.put("area", cur)
                    } else {
                        propertyJson.put("area", "月球")
                    }
                }
                // lon and lat fall back to settings independently, so a caller can pass one of
                // them and let settings supply the other.
                if (!TextUtils.isEmpty(lon)) {
                    propertyJson.put("lon", lon)
                } else {
                    propertyJson.put("lon", UserSession.settings.getLongitude())
                }
                if (!TextUtils.isEmpty(lat)) {
                    propertyJson.put("lat", lat)
                } else {
                    propertyJson.put("lat", UserSession.settings.getLatitude())
                }
                contentJson.put(0, propertyJson)
                requestJson.put("dataList", contentJson)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            HttpClient.getInstance().enqueue(
                buildGetRequestFromJson(
                    requestJson,
                    "http://api.fortune.example/svc/reportsCatacory/SmRecord.action?"
                ),
                DispatchHolder(Dispatcher(13, callback, BaseRespBean::class.java, false))
            )
        }

        /**
         * payType goes out as the string type, so 3 is sent as "3", while uid stays numeric.
         */
        @JvmStatic
        fun getMagicList(payType: Int, uId: Int, callback: ResultCallback?) {
            val requestJson = JSONObject()
            val propertyJson = JSONObject()
            val contentJson = JSONArray()
            try {
                requestJson.put("serviceid", "GetMagicList")
                propertyJson.put("type", payType.toString() + "")
                propertyJson.put("uid", uId)
                contentJson.put(0, propertyJson)
                requestJson.put("dataList", contentJson)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            HttpClient.getInstance().enqueue(
                buildGetRequestFromJson(
                    requestJson,
                    "http://api.fortune.example/svc/reportsCatacory/GetMagicList.action?"
                ),
                DispatchHolder(Dispatcher(13, callback, RespLifuList::class.java, false))
            )
        }

        /**
         * Paging sits on the top-level object with a fixed page size of 15, and pageNum is the
         * caller's pageIndex. A zero uId or upUId means no filter and leaves that key out. c_code
         * is always xyq. fetchXyqList builds the same body and differs only in serviceid and
         * endpoint.
         */
        @JvmStatic
        fun getXyqByAnswerList(pageIndex: Int, uId: Int, upUId: Int, callback: ResultCallback?) {
            val requestJson = JSONObject()
            val propertyJson = JSONObject()
            val contentJson = JSONArray()
            try {
                requestJson.put("serviceid", "getXyqByAnswerList")
                requestJson.put("pageSize", 15)
                requestJson.put("pageNum", pageIndex)
                if (uId != 0) {
                    propertyJson.put("uid", uId)
                }
                if (upUId != 0) {
                    propertyJson.put("upUid", upUId)
                }
                if (!TextUtils.isEmpty("")) {
                    propertyJson.put("typeid", "")
                }
                propertyJson.put("c_code", "xyq")
                contentJson.put(0, propertyJson)
                requestJson.put("dataList", contentJson)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            HttpClient.getInstance().enqueue(
                buildGetRequestFromJson(
                    requestJson,
                    "http://api.fortune.example/svc/reportsCatacory/getXyqByAnswerList.action?"
                ),
                DispatchHolder(Dispatcher(13, callback, Wishwall::class.java, false))
            )
        }

        /**
         * Same body shape as collectNote, with uid and nid, but it goes to the UpNote service and
         * endpoint.
         */
        @JvmStatic
        fun upNote(uId: Int, nId: Int, callback: ResultCallback?) {
            val requestJson = JSONObject()
            val propertyJson = JSONObject()
            val contentJson = JSONArray()
            try {
                requestJson.put("serviceid", "UpNote")
                propertyJson.put("uid", uId)
                propertyJson.put("nid", nId)
                contentJson.put(0, propertyJson)
                requestJson.put("dataList", contentJson)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            HttpClient.getInstance().enqueue(
                buildGetRequestFromJson(
                    requestJson,
                    "http://api.fortune.example/svc/ThemeGroup/UpNote.action?"
                ),
                DispatchHolder(Dispatcher(13, callback, BaseRespBean::class.java, false))
            )
        }

        /**
         * name.toString() turns a null name into the text "null" instead of dropping the key, so
         * xsName is always present in the request.
         */
        @JvmStatic
        fun getWnlXs(name: String?, callback: ResultCallback?) {
            val requestJson = JSONObject()
            val propertyJson = JSONObject()
            val contentJson = JSONArray()
            try {
                requestJson.put("serviceid", "WnlXs")
                propertyJson.put("xsName", name.toString() + "")
                contentJson.put(0, propertyJson)
                requestJson.put("dataList", contentJson)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            HttpClient.getInstance().enqueue(
                buildGetRequestFromJson(
                    requestJson,
                    "http://api.fortune.example/svc/reportsCatacory/WnlXs.action?"
                ),
                DispatchHolder(Dispatcher(13, callback, RespWnljs::class.java, false))
            )
        }

        /**
         * sType is non-null, so the type key is always sent. The toString call and the
         * empty-string append leave its value unchanged.
         */
        @JvmStatic
        fun requestWnlXsType(sType: String, callback: ResultCallback?) {
            val requestJson = JSONObject()
            val propertyJson = JSONObject()
            val contentJson = JSONArray()
            try {
                requestJson.put("serviceid", "WnlXsType")
                propertyJson.put("type", sType.toString() + "")
                contentJson.put(0, propertyJson)
                requestJson.put("dataList", contentJson)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            HttpClient.getInstance().enqueue(
                buildGetRequestFromJson(
                    requestJson,
                    "http://api.fortune.example/svc/reportsCatacory/WnlXsType.action?"
                ),
                DispatchHolder(Dispatcher(13, callback, RespWxType::class.java, false))
            )
        }

        /**
         * Sends the user id, the magic id and the title. A null title drops the title key, while
         * the ids are always sent.
         */
        @JvmStatic
        fun buyMagic(uId: Int, mId: Int, title: String?, callback: ResultCallback?) {
            val requestJson = JSONObject()
            val propertyJson = JSONObject()
            val contentJson = JSONArray()
            try {
                requestJson.put("serviceid", "MagicDetail")
                propertyJson.put("uid", uId)
                propertyJson.put("mid", mId)
                propertyJson.put("title", title)
                contentJson.put(0, propertyJson)
                requestJson.put("dataList", contentJson)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            HttpClient.getInstance().enqueue(
                buildGetRequestFromJson(
                    requestJson,
                    "http://api.fortune.example/svc/reportsCatacory/BuyMagic.action?"
                ),
                DispatchHolder(Dispatcher(13, callback, BaseRespBean::class.java, false))
            )
        }

        /**
         * Cancels every call in HttpClient's activeCalls. The loop runs over a copied array, so it
         * does not depend on the set while calls are being cancelled. Null entries and calls that
         * are already cancelled are skipped. The set is cleared afterwards, so the next run starts
         * empty. The cast throws if activeCalls is not a mutable set.
         */
        @JvmStatic
        fun cancelAll() {
            val client = HttpClient.getInstance()
            val calls: Array<Call?> = arrayOfNulls(0)
            val activeCalls = client.activeCalls as MutableSet<Call?>
            for (call in activeCalls.toTypedArray()) {
                if (call != null && !call.isCanceled()) {
                    call.cancel()
                }
            }
            activeCalls.clear()
        }

        /**
         * Fetches a single page of up to 1000 entries matching key. pageSize is the string "1000"
         * here, while pageNum is the number 1.
         */
        @JvmStatic
        fun getArea(key: String?, callback: ResultCallback?) {
            val requestJson = JSONObject()
            val propertyJson = JSONObject()
            val contentJson = JSONArray()
            try {
                requestJson.put("serviceid", "GetArea")
                requestJson.put("pageSize", "1000")
                requestJson.put("pageNum", 1)
                propertyJson.put("key", key)
                contentJson.put(0, propertyJson)
                requestJson.put("dataList", contentJson)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            HttpClient.getInstance().enqueue(
                buildGetRequestFromJson(
                    requestJson,
                    "http://api.fortune.example/svc/News/GetArea.action?"
                ),
                DispatchHolder(Dispatcher(13, callback, RespArea::class.java, false))
            )
        }

        /**
         * The reply is typed RespEventBean, the same class getEventList uses, so one parser
         * handles both.
         */
        @JvmStatic
        fun deleteEvent(id: Int, callback: ResultCallback?) {
            val requestJson = JSONObject()
            val propertyJson = JSONObject()
            val contentJson = JSONArray()
            try {
                requestJson.put("serviceid", "EventDel")
                propertyJson.put("id", id)
                contentJson.put(0, propertyJson)
                requestJson.put("dataList", contentJson)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            HttpClient.getInstance().enqueue(
                buildGetRequestFromJson(
                    requestJson,
                    "http://api.fortune.example/svc/ThemeGroup/EventDel.action?"
                ),
                DispatchHolder(Dispatcher(13, callback, RespEventBean::class.java, false))
            )
        }

        /**
         * uid and notetype are always sent as numbers, including zero, unlike the paging helpers
         * that drop zero ids.
         */
        @JvmStatic
        fun getEventList(uId: Int, noteType: Int, callback: ResultCallback?) {
            val requestJson = JSONObject()
            val propertyJson = JSONObject()
            val contentJson = JSONArray()
            try {
                requestJson.put("serviceid", "EventList")
                propertyJson.put("uid", uId)
                propertyJson.put("notetype", noteType)
                contentJson.put(0, propertyJson)
                requestJson.put("dataList", contentJson)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            HttpClient.getInstance().enqueue(
                buildGetRequestFromJson(
                    requestJson,
                    "http://api.fortune.example/svc/ThemeGroup/EventList.action?"
                ),
                DispatchHolder(Dispatcher(13, callback, RespEventBean::class.java, false))
            )
        }

        /**
         * Builds the same body as getXyqByAnswerList, with page size 15 and zero ids omitted. Only
         * serviceid getXyqList and its endpoint differ.
         */
        @JvmStatic
        fun fetchXyqList(pageIndex: Int, uId: Int, upUId: Int, callback: ResultCallback?) {
            val requestJson = JSONObject()
            val propertyJson = JSONObject()
            val contentJson = JSONArray()
            try {
                requestJson.put("serviceid", "getXyqList")
                requestJson.put("pageSize", 15)
                requestJson.put("pageNum", pageIndex)
                if (uId != 0) {
                    propertyJson.put("uid", uId)
                }
                if (upUId != 0) {
                    propertyJson.put("upUid", upUId)
                }
                if (!TextUtils.isEmpty("")) {
                    propertyJson.put("typeid", "")
                }
                propertyJson.put("c_code", "xyq")
                contentJson.put(0, propertyJson)
                requestJson.put("dataList", contentJson)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            HttpClient.getInstance().enqueue(
                buildGetRequestFromJson(
                    requestJson,
                    "http://api.fortune.example/svc/reportsCatacory/getXyqList.action?"
                ),
                DispatchHolder(Dispatcher(13, callback, Wishwall::class.java, false))
            )
        }

        /**
         * Unlike most helpers, it puts the parameters in a single user object instead of a
         * dataList array, and it adds appPage with the package name at the top level. sex is sent
         * under the key type. A null date part or a null name drops its key.
         */
        @JvmStatic
        fun fetchSmingResult(
            year: String?,
            month: String?,
            day: String?,
            hour: String?,
            name: String?,
            sex: Int,
            callback: ResultCallback?
        ) {
            val requestJson = JSONObject()
            val propertyJson = JSONObject()
            try {
                requestJson.put("serviceid", "getSmingResult")
                requestJson.put("appPage", "com.torlevo.five")
                propertyJson.put("year", year)
                propertyJson.put("month", month)
                propertyJson.put("day", day)
                propertyJson.put("hour", hour)
                propertyJson.put("name", name)
                propertyJson.put("type", sex)
                requestJson.put("user", propertyJson)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            HttpClient.getInstance().enqueue(
                buildGetRequestFromJson(
                    requestJson,
                    "http://api.fortune.example/suanming/sm/getSmingResult.action?"
                ),
                DispatchHolder(Dispatcher(13, callback, ReturnUserInfo::class.java, false))
            )
        }

        /**
         * Skips HttpClient.enqueue and creates the Call itself from client.client. For that reason
         * it must add the call to activeCalls before enqueueing, or cancelAll could not reach it.
         */
        @JvmStatic
        fun fetchUrl(url: String?, callback: ResultCallback?) {
            val client = HttpClient.getInstance()
            val request = buildGetRequestFromJson(null, url)
            // Copied dispatcher with no response class, so the raw body goes to the callback
            val template = Dispatcher(13, false)
            template.target = null
            template.payload = callback
            // The dispatcher handed to DispatchHolder is the copy built from the template, so the
            // template is not used after this line.
            val dispatcher = Dispatcher(template)
            val call = client.client.newCall(request)
            client.activeCalls.add(call)
            call.enqueue(DispatchHolder(client, dispatcher, call, 9))
        }

        /**
         * Requests pages of 15 themes, and toApp is always the package name string.
         * getAllThemeList sends the same request as a single page of 100.
         */
        @JvmStatic
        fun getThemeList(pageIndex: Int, callback: ResultCallback?) {
            val requestJson = JSONObject()
            val contentJson = JSONArray()
            val propertyJson = JSONObject()
            try {
                requestJson.put("serviceid", "GetThemeList")
                requestJson.put("pageSize", 15)
                requestJson.put("pageNum", pageIndex)
                val appFlag = ZFiveApplication.appFlag
                propertyJson.put("toApp", "com.torlevo.five")
                contentJson.put(0, propertyJson)
                requestJson.put("dataList", contentJson)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            HttpClient.getInstance().enqueue(
                buildGetRequestFromJson(
                    requestJson,
                    "http://api.fortune.example/svc/ThemeGroup/GetThemeList.action?"
                ),
                DispatchHolder(Dispatcher(13, callback, RespThemeList::class.java, false))
            )
        }

        /**
         * Asks for page 1 with pageSize 100, so any themes past the first 100 are not returned by
         * this call.
         */
        @JvmStatic
        fun getAllThemeList(callback: ResultCallback?) {
            val requestJson = JSONObject()
            val contentJson = JSONArray()
            val propertyJson = JSONObject()
            try {
                requestJson.put("serviceid", "GetThemeList")
                requestJson.put("pageSize", 100)
                requestJson.put("pageNum", 1)
                val appFlag = ZFiveApplication.appFlag
                propertyJson.put("toApp", "com.torlevo.five")
                contentJson.put(0, propertyJson)
                requestJson.put("dataList", contentJson)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            HttpClient.getInstance().enqueue(
                buildGetRequestFromJson(
                    requestJson,
                    "http://api.fortune.example/svc/ThemeGroup/GetThemeList.action?"
                ),
                DispatchHolder(
                    Dispatcher(
                        13,
                        callback,
                        RespThemeList::class.java,
                        false
                    )
                )
            )
        }

        /**
         * Builds a weather URL from the stored province, city and district. If city and district
         * are both empty after trimming, path stays empty, so no request is sent and the callback
         * is never invoked.
         */
        @JvmStatic
        fun getWeatherByLocation(callback: ResultCallback?) {
            // replace removes every occurrence of the character, not only a trailing one, so "江苏省"
            // becomes "江苏".
            val uSelItem = UserSession.settings.getProvince().replace("省", "").replace("市", "")
            var uSelEditCity = UserSession.settings.getCity()
            var uSelEditTown = UserSession.settings.getDistrict()
            // City and district lose 市, 区 and 县 wherever they appear, so "南京市" becomes "南京" and
            // "鼓楼区" becomes "鼓楼".
            uSelEditCity = uSelEditCity.replace("市", "").replace("区", "").replace("县", "")
            uSelEditTown = uSelEditTown.replace("市", "").replace("区", "").replace("县", "")
            var path = ""
            // For province 江苏 with district 鼓楼, a fixed cityid replaces the name query, and the
            // city picks which one: 南京 selects the first id, and any other city, including an
            // empty one, selects the second. Every branch starts from WEATHER_API_URL with a fixed
            // substring removed.
            if (!TextUtils.isEmpty(uSelItem) && !TextUtils.isEmpty(uSelEditTown) && uSelItem == "江苏" && uSelEditTown == "鼓楼") {
                path = if (!TextUtils.isEmpty(uSelEditCity) && uSelEditCity == "南京") {
                    ApiConstants.WEATHER_API_URL.replace("caiyunapp", "") + "&cityid=CN101190111"
                } else {
                    ApiConstants.WEATHER_API_URL.replace("caiyunapp", "") + "&cityid=CN101190808"
                }
            } else if (!TextUtils.isEmpty(uSelEditTown)) {
                path = ApiConstants.WEATHER_API_URL.replace(
                    "caiyunapp",
                    ""
                ) + "&city=" + uSelEditTown + "&province=" + uSelItem
            } else if (!TextUtils.isEmpty(uSelEditCity)) {
                path = ApiConstants.WEATHER_API_URL.replace(
                    "caiyunapp",
                    ""
                ) + "&city=" + uSelEditCity + "&province=" + uSelItem
            }
            // The guard keeps an empty path from being requested, which is why the callback can
            // stay silent.
            if (!TextUtils.isEmpty(path)) {
                HttpClient.getInstance().enqueue(
                    buildGetRequestFromJson(null, path),
                    DispatchHolder(
                        Dispatcher(
                            13,
                            callback,
                            TianQiBeanSeven::class.java,
                            false
                        )
                    )
                )
            }
        }

        /**
         * Uses ten results per page, with pageSize as the string "10". vid is always sent, and uid
         * only when it is non-zero.
         */
        @JvmStatic
        fun getVoteList(pageIndex: Int, vId: Int, uId: Int, callback: ResultCallback?) {
            val requestJson = JSONObject()
            val propertyJson = JSONObject()
            val contentJson = JSONArray()
            try {
                requestJson.put("serviceid", "GetVoteList")
                requestJson.put("pageSize", "10")
                requestJson.put("pageNum", pageIndex)
                propertyJson.put("vid", vId)
                if (uId != 0) {
                    propertyJson.put("uid", uId)
                }
                contentJson.put(0, propertyJson)
                requestJson.put("dataList", contentJson)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            HttpClient.getInstance().enqueue(
                buildGetRequestFromJson(
                    requestJson,
                    "http://api.fortune.example/svc/News/GetVoteList.action?"
                ),
                DispatchHolder(Dispatcher(13, callback, RespVoteList::class.java, false))
            )
        }

        /**
         * The coordinates are interpolated into the path with longitude first, then latitude. A
         * null argument becomes the text "null" inside the URL. The query asks for alerts and 15
         * daily steps.
         */
        @JvmStatic
        fun getWeatherByCoords(longitude: String?, latitude: String?, callback: ResultCallback?) {
            val path =
                "https://api.caiyunapp.com/v2.5/YOUR_CAIYUN_TOKEN/$longitude,$latitude/weather.json?alert=true&dailysteps=15"
            HttpClient.getInstance().enqueue(
                buildGetRequestFromJson(null, path),
                DispatchHolder(Dispatcher(13, callback, CaiyunWeatherBean::class.java, false))
            )
        }

        /**
         * Generic GET for callers that already have a full URL and a response class. No JSON body
         * is built, and clazz is passed straight to the Dispatcher.
         */
        @JvmStatic
        fun getJson(url: String?, callback: ResultCallback?, clazz: Class<*>?) {
            HttpClient.getInstance().enqueue(
                buildGetRequestFromJson(null, url),
                DispatchHolder(Dispatcher(13, callback, clazz, false))
            )
        }

        /**
         * id is always included, while sex and birthday are sent only when they are non-empty.
         * Passing null or "" for one of them leaves that field out of the update.
         */
        @JvmStatic
        fun modifyUser(id: Int, sex: String?, birthday: String?, callback: ResultCallback?) {
            val requestJson = JSONObject()
            val propertyJson = JSONObject()
            val contentJson = JSONArray()
            try {
                requestJson.put("serviceid", "ModifyUser")
                propertyJson.put("id", id)
                if (!TextUtils.isEmpty("")) {
                    propertyJson.put("star", "")
                }
                if (!TextUtils.isEmpty(sex)) {
                    propertyJson.put("sex", sex)
                }
                if (!TextUtils.isEmpty(birthday)) {
                    propertyJson.put("birthday", birthday)
                }
                contentJson.put(0, propertyJson)
                requestJson.put("dataList", contentJson)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            HttpClient.getInstance().enqueue(
                buildGetRequestFromJson(
                    requestJson,
                    "http://api.fortune.example/svc/reportsCatacory/ModifyUser.action?"
                ),
                DispatchHolder(Dispatcher(13, callback, BaseRespBean::class.java, false))
            )
        }

        /**
         * Uses the same ModifyUser service as modifyUser, but sends id as a string, isPay fixed at
         * 1 and buyMonth as a number.
         */
        @JvmStatic
        fun modifyUserPay(id: Int, buyMonth: Int, callback: ResultCallback?) {
            val requestJson = JSONObject()
            val propertyJson = JSONObject()
            val contentJson = JSONArray()
            try {
                requestJson.put("serviceid", "ModifyUser")
                propertyJson.put("id", id.toString() + "")
                propertyJson.put("isPay", 1)
                propertyJson.put("buyMonth", buyMonth)
                contentJson.put(0, propertyJson)
                requestJson.put("dataList", contentJson)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            HttpClient.getInstance().enqueue(
                buildGetRequestFromJson(
                    requestJson,
                    "http://api.fortune.example/svc/reportsCatacory/ModifyUser.action?"
                ),
                DispatchHolder(
                    Dispatcher(
                        13,
                        callback,
                        BaseRespBean::class.java,
                        false
                    )
                )
            )
        }

        /**
         * flag is always 1, so this helper only ever sends that one value to UpDownXyq.
         */
        @JvmStatic
        fun voteXyq(qId: Int, uId: Int, callback: ResultCallback?) {
            val requestJson = JSONObject()
            val propertyJson = JSONObject()
            val contentJson = JSONArray()
            try {
                requestJson.put("serviceid", "UpDownXyq")
                propertyJson.put("qid", qId)
                propertyJson.put("uid", uId)
                propertyJson.put("flag", 1)
                contentJson.put(0, propertyJson)
                requestJson.put("dataList", contentJson)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            HttpClient.getInstance().enqueue(
                buildGetRequestFromJson(
                    requestJson,
                    "http://api.fortune.example/svc/reportsCatacory/UpDownXyq.action?"
                ),
                DispatchHolder(Dispatcher(13, callback, BaseRespBean::class.java, false))
            )
        }

        /**
         * Unlike the GET helpers, this one POSTs a multipart form. The dispatcher passed in only
         * supplies form data from its target and payload maps, and both must be ConcurrentHashMaps
         * or the casts throw. The reply goes through a new Dispatcher built from callback and
         * clazz. Parts from target are added before parts from payload.
         */
        @JvmStatic
        fun uploadMultipart(
            url: String,
            dispatcher: Dispatcher,
            callback: ResultCallback?,
            clazz: Class<*>?
        ) {
            val client = HttpClient.getInstance()
            val mediaType: MediaType? = RequestFactory.JSON_MEDIA_TYPE
            val builderBody: MultipartBody.Builder = MultipartBody.Builder()
            builderBody.setType(MultipartBody.FORM)
            // Files and string values are stored in the dispatcher's secondary map
            for (k in (dispatcher.target as ConcurrentHashMap<*, *>).entries) {
                // Only File and String values become parts, and any other value type is skipped
                // silently. A File is sent under its own name with the octet-stream media type.
                // Each key must be a String, or the cast throws.
                if (k.value is File) {
                    val f = k.value as File
                    builderBody.addFormDataPart(
                        k.key as String, f.name, RequestBody.create(
                            RequestFactory.OCTET_STREAM_MEDIA_TYPE,
                            f
                        )
                    )
                } else if (k.value is String) {
                    builderBody.addFormDataPart(k.key as String, k.value.toString())
                }
            }
            // Plain form parameters are stored in the dispatcher's primary map
            for (k in (dispatcher.payload as ConcurrentHashMap<*, *>).entries) {
                // Payload values that are not Strings are skipped, files included, so files are
                // read only from the target map.
                if (k.value is String) {
                    builderBody.addFormDataPart(k.key as String, k.value as String)
                }
            }
            client.enqueue(
                Request.Builder().url(url).post(builderBody.build()).build(),
                DispatchHolder(Dispatcher(13, callback, clazz, false))
            )
        }

        /**
         * Maps a sign name to a busType from "1" to "12". Any name not listed, including an
         * unknown or misspelled one, falls to "1", and "狮子座" gives "5". startRate is sent as type
         * and time as day, and a null time becomes "null".
         */
        @JvmStatic
        fun getXzOut(
            starName: String,
            startRate: String,
            time: String?,
            callback: ResultCallback?,
            clazz: Class<*>?
        ) {
            var busType: String? = null
            busType = when (starName) {
                "双子座" -> "3"
                "双鱼座" -> "12"
                "处女座" -> "6"
                "天秤座" -> "7"
                "天蝎座" -> "8"
                "射手座" -> "9"
                "巨蟹座" -> "4"
                "摩羯座" -> "10"
                "水瓶座" -> "11"
                "狮子座" -> "5"
                "金牛座" -> "2"
                else -> "1"
            }
            val requestJson = JSONObject()
            val propertyJson = JSONObject()
            val contentJson = JSONArray()
            try {
                requestJson.put("serviceid", "xz_out")
                propertyJson.put("busType", busType.toString() + "")
                propertyJson.put("type", startRate.toString() + "")
                propertyJson.put("day", time.toString() + "")
                contentJson.put(0, propertyJson)
                requestJson.put("dataList", contentJson)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            HttpClient.getInstance().enqueue(
                buildGetRequestFromJson(
                    requestJson,
                    "http://api.fortune.example/svc/reportsCatacory/xz_out.action?"
                ),
                DispatchHolder(Dispatcher(13, callback, clazz, false))
            )
        }

        /**
         * Does not use the JSON envelope. It picks a static text file by period and by sign
         * number, then fetches it with buildGetRequest.
         */
        @JvmStatic
        fun getStarLuck(
            startName: String,
            startRate: String,
            callback: ResultCallback?,
            clazz: Class<*>?
        ) {
            var startNameInt = 0
            // Uses the same name-to-number table as getXzOut, but as Ints, and unmatched names
            // become 1.
            startNameInt = when (startName) {
                "双子座" -> 3
                "双鱼座" -> 12
                "处女座" -> 6
                "天秤座" -> 7
                "天蝎座" -> 8
                "射手座" -> 9
                "巨蟹座" -> 4
                "摩羯座" -> 10
                "水瓶座" -> 11
                "狮子座" -> 5
                "金牛座" -> 2
                else -> 1
            }
            // Only the strings "0" to "3" are accepted. Anything else becomes -1, which matches no
            // branch below, so url stays empty, no request is sent and the callback is never
            // invoked.
            var startRateInt = -1
            startRateInt = when (startRate) {
                "0" -> 0
                "1" -> 1
                "2" -> 2
                "3" -> 3
                else -> -1
            }
            var url = ""
            // 0, 1, 2 and 3 select the day, week, month and year folders. For example, ("狮子座",
            // "2") builds the month folder path plus "5" plus ".txt".
            when (startRateInt) {
                0 -> url = com.tencent.mm.opensdk.modelbiz.AppUtils.concat3(
                    "http://www.fortune.example:8181/starLuck/day/",
                    startNameInt.toString() + "",
                    ".txt"
                )
                1 -> url = com.tencent.mm.opensdk.modelbiz.AppUtils.concat3(
                    "http://www.fortune.example:8181/starLuck/week/",
                    startNameInt.toString() + "",
                    ".txt"
                )
                2 -> url = com.tencent.mm.opensdk.modelbiz.AppUtils.concat3(
                    "http://www.fortune.example:8181/starLuck/month/",
                    startNameInt.toString() + "",
                    ".txt"
                )
                3 -> url = com.tencent.mm.opensdk.modelbiz.AppUtils.concat3(
                    "http://www.fortune.example:8181/starLuck/year/",
                    startNameInt.toString() + "",
                    ".txt"
                )
            }
            // buildGetRequest receives the URL with a null second argument instead of a JSON
            // envelope.
            if (!TextUtils.isEmpty(url)) HttpClient.getInstance().enqueue(
                buildGetRequest(url, null),
                DispatchHolder(Dispatcher(13, callback, clazz, false))
            )
        }
    }

    override fun onSaved() {}

    /**
     * Empties a pooled list before the pool reuses it. Any value that is not a MutableList throws
     * ClassCastException.
     */
    override fun reset(value: Any) {
        (value as MutableList<*>).clear()
    }

    /**
     * Leaves the digest untouched, so this option adds nothing to a cache key.
     */
    override fun update(bytes: ByteArray, value: Any, digest: MessageDigest) {}

    /**
     * Treats the value as a Throwable, throwing ClassCastException otherwise, and passes it to the
     * onError hook wrapped in OnErrorNotImplementedException.
     */
    override fun accept(value: Any) {
        val e = value as Throwable
        com.bumptech.glide.PermissionColorUtils.onError(OnErrorNotImplementedException(e))
    }

    // Stores the holiday display toggle as 1 or 0
    override fun onCheckedChanged(button: SwitchButton?, isChecked: Boolean) {
        if (isChecked) {
            // Both branches write the same key through settings.store cast to MultiActionCallback,
            // and that cast throws if the store is another type.
            val settings = UserSession.settings
            val integer = 1
            (settings.store as MultiActionCallback).save(integer, "isShowJieRiDao")
        } else {
            val settings = UserSession.settings
            val integer = 0
            (settings.store as MultiActionCallback).save(integer, "isShowJieRiDao")
        }
    }

    override fun onResult3(value: Any?) {}

    // Gives already enqueued periodic work a period count and an enqueue time
    override fun onPostMigrate(db: SupportSQLiteDatabase) {
        // This statement must run first because it marks only rows that already have an enqueue
        // time. If the times were stamped first, the rows stamped below would also match this
        // WHERE clause and get period_count = 1. SQLite table names are case-insensitive, so
        // workspec here and WorkSpec below refer to the same table.
        db.execSQL("UPDATE workspec SET period_count = 1 WHERE last_enqueue_time <> 0 AND interval_duration <> 0")
        // The initial capacity of 1 matches the single column being set.
        val values = ContentValues(1)
        values.put("last_enqueue_time", System.currentTimeMillis())
        // Updates only periodic rows, those with a non-zero interval, whose enqueue time is still
        // 0, setting it to the current wall-clock time in milliseconds. The WHERE clause has no
        // placeholders, so the bind array is empty.
        db.update("WorkSpec", 3, values, "last_enqueue_time = 0 AND interval_duration <> 0 ", arrayOf<Any>())
    }

    override fun attachRequest(result: ErrorInfo?) {}
}
