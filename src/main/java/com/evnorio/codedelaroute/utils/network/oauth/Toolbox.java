package com.evnorio.codedelaroute.utils.network.oauth;

import com.google.gson.Gson;

public class Toolbox {

    private static Gson gson;

    /**
     * The Gson shared by the project's JSON reads and writes, built on first use.
     */
    public static Gson getProjectGson() {
        if (gson == null)
            gson = new Gson();
        return gson;
    }
}
