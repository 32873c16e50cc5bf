package com.teldabex.sqedit.model.response;

public class AddEmailResponse {
}
