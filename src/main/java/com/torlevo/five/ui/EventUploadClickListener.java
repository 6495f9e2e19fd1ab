/*
 * Handles the buttons of a dialog on the event-add screen, using the index given at construction
 * to pick the action. Index 0 saves the activity's event. It wraps the event fields in a JSON
 * envelope, encodes that envelope into a form field, attaches each selected photo as a file part,
 * and posts the multipart form through HttpClient. The reply goes to a Dispatcher that feeds a
 * CallbackDispatcher. Any other index asks ApiClient to delete the event by its id and routes the
 * reply to a TaggedDispatcher.
 */
package com.torlevo.five.ui;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.torlevo.five.ZFiveApplication;
import com.torlevo.five.model.resp.BaseRespBean;
import com.torlevo.five.model.resp.EventBean;
import com.torlevo.five.util.AppUtils;

import app.api.ApiClient;
import app.bus.CallbackDispatcher;
import app.calc.TaggedDispatcher;
import app.http.HttpClient;
import network.RequestFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.calc.DispatchHolder;
import app.calc.Dispatcher;

public final class EventUploadClickListener implements DialogInterface.OnClickListener {
    public final ActivityEventAdd activity;
    /**
     * Picks the branch in onClick: 0 uploads and every other value deletes.
     */
    public final int index;

    public EventUploadClickListener(ActivityEventAdd activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ActivityEventAdd activity = this.activity;
        switch (this.index) {
            case 0: {
                ArrayList<File> files = new ArrayList<File>();
                // Builds one File per stored photo path, in list order. An empty list produces a
                // form with no file parts.
                for (String path : activity.photoPaths) {
                    files.add(new File(path));
                }
                EventBean bean = activity.event;
                // The loading indicator is shown before the request is built, so it stays up for
                // the whole network round trip.
                activity.showLoadingDelayed("上传中");
                ApiClient net = ApiClient.getInstance();
                // The callback is handed both the activity and the bean being saved.
                CallbackDispatcher cb = new CallbackDispatcher(activity, bean);
                String uploadUrl = "http://www.fortune.example/svc/File/CommonUpload.do";
                JSONObject jsonObject = new JSONObject();
                String key = "";
                JSONObject dataJSONObject = new JSONObject();
                JSONArray dataJSONArray = new JSONArray();
                try {
                    // The envelope names the service and carries the event as the only element of
                    // dataList. A JSONException here only prints its trace, so a partly filled
                    // envelope can still go on to be sent.
                    jsonObject.put("serviceid", "AddEvent");
                    dataJSONObject.put("id", bean.getId());
                    dataJSONObject.put("uid", bean.getUid());
                    dataJSONObject.put("notetype", bean.getNotetype());
                    dataJSONObject.put("noteinfo", bean.getNoteinfo());
                    dataJSONObject.put("edate", bean.getEdate());
                    dataJSONObject.put("etime", bean.getEtime());
                    dataJSONObject.put("remind", bean.getRemind());
                    dataJSONObject.put("remindtime", bean.getRemindtime());
                    dataJSONObject.put("people", bean.getPeople());
                    dataJSONObject.put("phone", bean.getPhone());
                    dataJSONObject.put("photo", bean.getPhoto());
                    dataJSONObject.put("location", bean.getLocation());
                    dataJSONObject.put("remark", bean.getRemark());
                    dataJSONObject.put("istop", bean.getIstop());
                    dataJSONObject.put("isLunar", bean.getIsLunar());
                    dataJSONObject.put("isLeap", bean.getIsLeap());
                    // Index 0 of the new, empty array holds the single event object.
                    dataJSONArray.put(0, dataJSONObject);
                    jsonObject.put("dataList", dataJSONArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                HttpClient client = HttpClient.getInstance();
                MediaType mediaType = RequestFactory.JSON_MEDIA_TYPE;
                Map<String, String> params = new ConcurrentHashMap<String, String>();
                // Maps form field names to a File, a list of Files, or a String. Here the one
                // entry is "file", holding the photo list.
                ConcurrentHashMap<String, Object> files2 = new ConcurrentHashMap<String, Object>();
                try {
                    files2.put("file", files);
                    // App and device details are added to the same envelope after the event data,
                    // so they are encoded together with it.
                    jsonObject.put("version", AppUtils.getVersionName(ConfigStore.getAppContext()));
                    int appFlag = ZFiveApplication.appFlag;
                    jsonObject.put("packageName", "com.torlevo.five");
                    // key is still the empty string at this point, so the device model from
                    // AppUtils is what gets sent.
                    if (TextUtils.isEmpty(key)) {
                        jsonObject.put("phoneModel", AppUtils.getDeviceInfo().model);
                    } else {
                        jsonObject.put("phoneModel", key);
                    }
                    ConfigStore.getImei();
                    jsonObject.put("sim", "0");
                    // The whole envelope is serialised and encoded. If encode returns null, the
                    // json field is left out of the form entirely.
                    String json = AppUtils.encode(jsonObject.toString());
                    if (json != null) {
                        params.put("json", json);
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                // Builds a multipart/form-data body: the parts from files2 come first, then the
                // plain fields from params.
                MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
                multipartBuilder.setType(MultipartBody.FORM);
                // Each value type gets its own kind of part, and values of any other type are
                // skipped.
                for (Map.Entry<String, Object> entry : files2.entrySet()) {
                    MediaType mediaType2 = RequestFactory.OCTET_STREAM_MEDIA_TYPE;
                    if (entry.getValue() instanceof ArrayList) {
                        // A list adds one part per file, all under the same field name. For
                        // example, three photos give three parts named "file", each with its own
                        // file name.
                        for (File file : (ArrayList<File>) entry.getValue()) {
                            multipartBuilder.addFormDataPart(
                                    entry.getKey(),
                                    file.getName(),
                                    RequestBody.create(
                                            mediaType2,
                                            file));
                        }
                    } else if (entry.getValue() instanceof File) {
                        File file = (File) entry.getValue();
                        multipartBuilder.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(mediaType2, file));
                    } else if (entry.getValue() instanceof String) {
                        multipartBuilder.addFormDataPart(entry.getKey(), entry.getValue().toString());
                    }
                }
                // params holds at most the single encoded json field.
                for (Map.Entry<String, String> entry2 : params.entrySet()) {
                    if (entry2.getValue() instanceof String) {
                        multipartBuilder.addFormDataPart(entry2.getKey(), entry2.getValue());
                    }
                }
                // The request is queued on HttpClient. Dispatcher tag 13 parses the reply as
                // BaseRespBean and hands it to cb.
                client.enqueue(
                        new Request.Builder().url(uploadUrl).post(multipartBuilder.build()).build(),
                        new DispatchHolder(new Dispatcher(13, cb, BaseRespBean.class, false)));
                break;
            }
            default: {
                // The delete path sends only the event id. The reply goes to a TaggedDispatcher
                // built with the activity, the dialog and tag 4.
                int eventId = activity.event.getId();
                ApiClient net2 = ApiClient.getInstance();
                TaggedDispatcher cb2 = new TaggedDispatcher(activity, dialog, 4);
                ApiClient.deleteEvent(eventId, cb2);
                break;
            }
        }
    }
}
