/*
 * Converts a JSON object string into nested Java collections: objects become HashMaps and arrays
 * become ArrayLists, recursively. Only String, Boolean and Integer leaf values are kept; any other
 * value, such as a decimal, a long or JSON null, is stored as null under its key or at its index,
 * and key order isn't preserved.
 */
package com.jalnono.citizencardapp.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonJSONParser
{
	public CommonJSONParser()
	{
	}

	/**
	 * Returns null for null input or malformed JSON, after printing the stack trace; for example
	 * {"a":1,"b":1.5,"c":[true]} gives a=1, b=null and c=[true].
	 */
	public Map<String, Object> parse(String jsonString)
	{
		Map<String, Object> map = null;
		try
		{
			if (jsonString != null)
			{
				JSONObject jsonData = new JSONObject(jsonString);
				map = parseJSONObject(jsonData);
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return map;
	}

	private Object parseValue(Object obj)
			throws JSONException
	{
		Object objValue = null;
		if (obj != null)
			if (obj instanceof JSONArray)
				objValue = parseJSONArray((JSONArray) obj);
			else
				if (obj instanceof JSONObject)
					objValue = parseJSONObject((JSONObject) obj);
				else
					if ((obj instanceof String) || (obj instanceof Boolean) || (obj instanceof Integer))
						objValue = obj;
		return objValue;
	}

	private List<Object> parseJSONArray(JSONArray jsonArray)
			throws JSONException
	{
		List<Object> list = null;
		if (jsonArray != null)
		{
			list = new ArrayList<Object>();
			for (int i = 0; i < jsonArray.length(); i++)
			{
				Object value = jsonArray.get(i);
				if (value != null)
				{
					value = parseValue(value);
					list.add(value);
				}
			}
		}
		return list;
	}

	private Map<String, Object> parseJSONObject(JSONObject jsonData)
			throws JSONException
	{
		Map<String, Object> map = null;
		if (jsonData != null)
		{
			map = new HashMap<String, Object>();
			for (Iterator<?> it = jsonData.keys(); it.hasNext();)
			{
				String key = (String) it.next();
				Object obj = jsonData.opt(key);
				if (obj != null)
				{
					obj = parseValue(obj);
					map.put(key, obj);
				}
			}

		}
		return map;
	}
}
