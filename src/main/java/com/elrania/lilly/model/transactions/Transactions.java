/*
 * Declares an empty public class that holds no state and defines no behaviour.
 */
package com.elrania.lilly.model.transactions;

public class Transactions {
}
