package com.pelmevo.gamesdk.network;

/** 与POST相同的域名校验 */
public class GetHostnameVerifier extends PostHostnameVerifier {}
