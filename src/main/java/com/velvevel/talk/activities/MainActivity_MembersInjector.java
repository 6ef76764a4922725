/*
 * Sets MainActivity's TicketService, either through a stored provider in injectMembers or through
 * the static method with a value the caller already holds, as ActivityComponentImpl does.
 */
package com.velvevel.talk.activities;

import com.velvevel.talk.tournaments.viewmodel.tickets.TicketService;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<TicketService> ticketServiceProvider;

  public MainActivity_MembersInjector(Provider<TicketService> ticketServiceProvider) {
    this.ticketServiceProvider = ticketServiceProvider;
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Calls get on every injection, so whether instances repeat depends on the provider passed in;
    // with the root component's DoubleCheck provider it is one shared TicketService.
    injectTicketsViewModel(instance, ticketServiceProvider.get());
  }

  // Writes straight to MainActivity.ticketService, so that field must not be private.
  public static void injectTicketsViewModel(MainActivity instance, TicketService ticketService) {
    instance.ticketService = ticketService;
  }
}
