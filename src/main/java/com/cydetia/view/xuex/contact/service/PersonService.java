package com.cydetia.view.xuex.contact.service;

/**
 * Person operations.
 */
public interface PersonService {
}
