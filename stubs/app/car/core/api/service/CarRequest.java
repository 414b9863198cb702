// Part of the stand-in for the car SDK's requests (not shipped here): one call to the car service (API_HOST setting,
// this machine) as a JSON post; the reply {"code", "message", "data"} is read into an ApiReturnValue whose value is
// the "data" object as the model, or an empty model when the call failed (the car screens read it unchecked).
package app.car.core.api.service;

import com.alibaba.fastjson.JSON;
import com.zt.base.AppException;
import com.zt.base.api.BaseAPI;
import com.zt.base.model.ApiReturnValue;

import org.json.JSONObject;

public class CarRequest extends BaseAPI {

    public CarRequest(String method) {
        url = API_HOST + "/car/json/" + method;
    }

    public CarRequest put(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public <T> ApiReturnValue<T> fetch(Class<T> cls) {
        ApiReturnValue<T> result = new ApiReturnValue<>();
        T model = null;
        try {
            JSONObject json = postJsonWithHead();
            if (json != null) {
                result.setCode(json.optInt("code"));
                result.setMessage(json.optString("message"));
                JSONObject data = json.optJSONObject("data");
                if (data != null) {
                    model = JSON.parseObject(data.toString(), cls);
                }
            }
        } catch (AppException e) {
            result.setMessage(e.getMessage());
        } catch (RuntimeException e) {
            result.setMessage(e.getMessage());
        }
        if (model == null) {
            try {
                model = cls.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        result.setReturnValue(model);
        return result;
    }
}
